/*
 * Client-side proxy for the OmniEdit service. Each of the four public operations passes its name
 * and its three string arguments to one private helper. The helper builds an Axis call to that
 * operation in the urn:src namespace and returns the reply as a String. The endpoint and service
 * are stored in the inherited Stub fields at construction and reused for every call.
 */
package ralvarix.server.src;

public class OmniEditSoapBindingStub extends org.apache.axis.client.Stub implements OmniEdit {

    public OmniEditSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public String move(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException {
        return invoke("move", id, mode, packet);
    }

    public String find(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException {
        return invoke("find", id, mode, packet);
    }

    public String mark(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException {
        return invoke("mark", id, mode, packet);
    }

    public String select(java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException {
        return invoke("select", id, mode, packet);
    }

    // One SOAP RPC call of the named operation on the endpoint this stub was built with
    private String invoke(java.lang.String operation, java.lang.String id, java.lang.String mode, java.lang.String packet) throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call call = _createCall();
            // Session maintenance is copied onto the call only when it has been set on the stub;
            // otherwise the call keeps its own default.
            if (super.maintainSessionSet) {
                call.setMaintainSession(super.maintainSession);
            }
            call.setTargetEndpointAddress(super.cachedEndpoint);
            call.setOperationName(new javax.xml.namespace.QName("urn:src", operation));
            // The reply is cast to String, so a reply of any other type fails here with a
            // ClassCastException.
            return (java.lang.String) call.invoke(new java.lang.Object[] {id, mode, packet});
        }
        catch (javax.xml.rpc.ServiceException e) {
            // A ServiceException from creating the call is wrapped as an AxisFault, which is a
            // RemoteException, so callers only ever see the declared exception type.
            throw org.apache.axis.AxisFault.makeFault(e);
        }
    }

}
