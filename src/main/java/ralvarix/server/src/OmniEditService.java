/*
 * JAX-RPC service view giving the default endpoint address and OmniEdit proxies for it or for a
 * given URL.
 */
package ralvarix.server.src;

public interface OmniEditService extends javax.xml.rpc.Service {
    public String getOmniEditAddress();

    public OmniEdit getOmniEdit() throws javax.xml.rpc.ServiceException;

    public OmniEdit getOmniEdit(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
