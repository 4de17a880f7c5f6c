/*
 * Adds a resource descriptor, which defaults to "*", to the header and content storage of
 * BaseHttpMessage.
 */
package sysalio.techonly.sdk.message;

public class HttpRequest extends BaseHttpMessage implements WritableResource {
    private String resource = "*";

    @Override
    public String getResource() {
        return resource;
    }

    @Override
    public void setResource(String resource) {
        // Null is rejected, so getResource never returns null.
        if (resource == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        this.resource = resource;
    }
}
