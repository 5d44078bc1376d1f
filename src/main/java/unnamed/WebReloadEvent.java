package unnamed;

/** Asks the open web pages (WebActivity, ExternalWebActivity) to reload, e.g. after a payment. */
public class WebReloadEvent {
}
