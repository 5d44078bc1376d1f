// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): the SDK's own custom element
// type, a holder of data, description and extension.
package com.tencent.imsdk.message;

public class CustomElement {
    private byte[] data;
    private String description;
    private byte[] extension;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
