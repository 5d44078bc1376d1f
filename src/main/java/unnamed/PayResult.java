/*
 * Copies the three known keys out of a raw result map into fields, ignoring any other key; only
 * resultStatus has a getter, and toString() prints all three.
 */
package unnamed;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: resultStatus ("9000" paid, "8000" processing, "4000" failed,
 * "5000" repeated, "6001" cancelled, "6002" network error, "6004" unknown), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus() returns null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the braces, e.g.
        // resultStatus={9000};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
