/*
 * Carries four options for a highlight display, an auto-dismiss flag, a state listener, an item
 * adapter and a click listener, set through a chaining Builder.
 */
package unnamed;

import android.view.View;

public class HighlightComponent {
    public boolean autoDismiss;
    public HighlightStateListener stateListener;
    public ItemAdapter adapterProvider;
    public View.OnClickListener clickListener;


    public static class Builder{
        /**
         * Each Builder fills a single instance and build hands back that same object, not a copy,
         * so setters called after build still change it.
         */
        private HighlightComponent config = new HighlightComponent();
        public Builder setAutoDismiss(boolean autoDismiss) {
            config.autoDismiss = autoDismiss;
            return this;
        }
        public Builder setClickListener(View.OnClickListener clickListener) {
            config.clickListener = clickListener;
            return this;
        }
        public Builder setStateListener(HighlightStateListener stateListener) {
            config.stateListener = stateListener;
            return this;
        }
        public Builder setAdapterProvider(ItemAdapter adapterProvider) {
            config.adapterProvider = adapterProvider;
            return this;
        }
        public HighlightComponent build(){
            return config;
        }
    }



}
