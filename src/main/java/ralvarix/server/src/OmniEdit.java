/*
 * Remote SOAP operations, one per channel kind; each takes a user id, a mode ("U" upload or "D"
 * download) and a packet text, and returns a status message or bundled packets.
 */
package ralvarix.server.src;

public interface OmniEdit extends java.rmi.Remote {
    public String move(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException;
    public String find(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException;
    public String mark(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException;
    public String select(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException;
}
