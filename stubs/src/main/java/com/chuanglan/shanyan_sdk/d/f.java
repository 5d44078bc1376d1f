// Stand-in for the ShanYan one-key-login SDK (com.chuanglan.shanyan_sdk, vendor AAR, not
// served): the HTTP method of the SDK's requests (the SDK's obfuscated name, as the app's copied
// HttpRequest names it).
package com.chuanglan.shanyan_sdk.d;

public enum f {
    GET,
    POST
}
