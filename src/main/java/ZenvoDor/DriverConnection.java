/*
 * Gives each connection its own LocalStore, created with the connection and returned by the
 * getter.
 */
package ZenvoDor;

public class DriverConnection
{
    private final LocalStore localStore = new LocalStore();

    public LocalStore getLocalStore() {
        return this.localStore;
    }
}
