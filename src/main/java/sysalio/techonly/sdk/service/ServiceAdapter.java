/*
 * Concrete subclass of AbstractServiceAdapter that adds no members of its own.
 */
package sysalio.techonly.sdk.service;

import sysalio.techonly.sdk.servicecore.AbstractServiceAdapter;

public class ServiceAdapter extends AbstractServiceAdapter {
}
