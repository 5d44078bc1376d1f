/*
 * Wraps an OkHttp Cookie for Java serialization: writeObject writes the cookie's parts one by one,
 * and readObject rebuilds a new Cookie from them into clientCookie. Both cookie fields are
 * transient, so default serialization writes neither of them, and getCookie returns whichever
 * cookie is present.
 */
package com.mm.michat.common.http.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Being transient, this stays null on a deserialized instance, where only clientCookie is set.
     */
    private transient final Cookie cookie;

    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // Prefers the cookie rebuilt by readObject; on an instance made by the constructor
        // clientCookie is null, so the wrapped cookie is returned.
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * The write order is the stream format: name, value, expiry, domain, path, then the secure,
     * httpOnly, hostOnly and persistent flags; readObject must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name      = (String)in.readObject();
        String value     = (String)in.readObject();
        long   expiresAt = in.readLong();
        String domain    = (String)in.readObject();
        String path      = (String)in.readObject();
        boolean secure   = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag is stored but not needed to rebuild the cookie
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnly chooses which builder call takes the domain, so a host-only cookie stays bound
        // to its exact host after rebuilding.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }

}
