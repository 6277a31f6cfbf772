/*
 * Holds a single ServiceInterface reference set at construction.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceInterface service;

    public ServiceHolder(ServiceInterface serviceInterface) {
        this.service = serviceInterface;
    }
}
