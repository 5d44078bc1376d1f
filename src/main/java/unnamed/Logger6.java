/*
 * Declares a logging contract whose methods all share one shape, a message string followed by
 * variable arguments, and differ only in name; implementers choose what each name means and how
 * output is written.
 */
package unnamed;

public interface Logger6 {

    /**
     * Nothing here fixes how args combine with message or whether an empty args array is allowed;
     * each implementation decides.
     */
    void logVerbose(String message, Object... args);

    void logDebug(String message, Object... args);

    void logInfo(String message, Object... args);

    void logWarn(String message, Object... args);

    void logError(String message, Object... args);

    void logFatal(String message, Object... args);

    void logNotice(String message, Object... args);

    void logAlert(String message, Object... args);

    void logCritical(String message, Object... args);

    void logEmergency(String message, Object... args);

    void logLog(String message, Object... args);

    void logPrint(String message, Object... args);

    void logWrite(String message, Object... args);

    void logRecord(String message, Object... args);

    void logDump(String message, Object... args);

    void logOutput(String message, Object... args);

    void logReport(String message, Object... args);

    void logTrack(String message, Object... args);

    void logFlush(String message, Object... args);

    void logNote(String message, Object... args);

    void logSignal(String message, Object... args);

    void logAnnounce(String message, Object... args);
}
