package ralvarix.server.src;

public interface OmniEdit extends java.rmi.Remote {
    public String move(java.lang.String string1, java.lang.String string2, java.lang.String string3) throws java.rmi.RemoteException;
    public String find(java.lang.String string1, java.lang.String string2, java.lang.String string3) throws java.rmi.RemoteException;
    public String mark(java.lang.String string1, java.lang.String string2, java.lang.String string3) throws java.rmi.RemoteException;
    public String select(java.lang.String string1, java.lang.String string2, java.lang.String string3) throws java.rmi.RemoteException;
}
