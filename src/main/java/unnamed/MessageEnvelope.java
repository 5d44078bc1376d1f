/*
 * Holds an envelope and a body string; parseBody reads the body as JSON, and toString prints both
 * on separate lines.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class MessageEnvelope {
    public String envelope;
    public String body;

   public MessageEnvelope(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    private void setEnvelope(String envelope) {
        this.envelope = envelope;
    }

    private String getEnvelope() {
        return envelope;
    }

    private void setBody(String body) {
        this.body = body;
    }

    private String getBody() {
        return body;
    }

    public final JSONObject parseBody() {
        // A null or empty body returns null without attempting a parse.
        if (TextUtils.isEmpty(this.body)) {
            return null;
        }

        JSONObject jSONObject = null;
        // Parse failures are swallowed, so malformed JSON also yields null.
        try {
            jSONObject = new JSONObject(this.body);
        } catch (Exception e) {
        }
        return jSONObject;
    }

    @Override
    public final String toString() {
        return "\nenvelop:" + this.envelope + "\nbody:" + this.body;
    }
}
