/*
 * Concrete subclass of AbstractService that adds no members of its own.
 */
package sysalio.techonly.sdk.service;

import sysalio.techonly.sdk.servicecore.AbstractService;

public class BaseService extends AbstractService {
}
