/*
 * Axis client service that builds OmniEditSoapBindingStub proxies: the no-argument getter parses
 * the fixed address, the URL getter makes the stub and names its port, and both getPort variants
 * dispatch on interface class or port name to the same stubs.
 */
package ralvarix.server.src;

public class OmniEditServiceLocator extends org.apache.axis.client.Service implements OmniEditService {

    // Use to get a proxy class for OmniEdit
    private final java.lang.String OmniEdit_address = "http://omniedit.example:8080/axis/services/OmniEdit";

    public java.lang.String getOmniEditAddress() {
        return OmniEdit_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String OmniEditWSDDServiceName = "OmniEdit";

    public java.lang.String getOmniEditWSDDServiceName() {
        return OmniEditWSDDServiceName;
    }

    public void setOmniEditWSDDServiceName(java.lang.String name) {
        OmniEditWSDDServiceName = name;
    }

    public OmniEdit getOmniEdit() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address is rethrown as ServiceException, so callers see one exception
            // type.
            endpoint = new java.net.URL(OmniEdit_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getOmniEdit(endpoint);
    }

    public OmniEdit getOmniEdit(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            OmniEditSoapBindingStub _stub = new OmniEditSoapBindingStub(portAddress, this);
            // The port name comes from the WSDD service name field, which
            // setOmniEditWSDDServiceName can change before stubs are made.
            _stub.setPortName(getOmniEditWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub yields null rather than an exception, so
            // callers must check the result.
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(java.lang.Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts OmniEdit or any subinterface of it; any other class falls through to the
            // ServiceException below.
            if (ralvarix.server.src.OmniEdit.class.isAssignableFrom(serviceEndpointInterface)) {
                OmniEditSoapBindingStub _stub = new OmniEditSoapBindingStub(new java.net.URL(OmniEdit_address), this);
                _stub.setPortName(getOmniEditWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared, so any namespace with the local name
        // OmniEdit gets the default stub.
        if ("OmniEdit".equals(inputPortName)) {
            return getOmniEdit();
        }
        else  {
            // For other port names the stub is chosen by interface class and then renamed to the
            // requested port.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:src", "OmniEditService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built lazily on the first call and reused after; it holds the single port name OmniEdit.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("OmniEdit"));
        }
        return ports.iterator();
    }

}
