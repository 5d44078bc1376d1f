// Stand-in for the init callback of the carrier one-key login SDK (ShanYan), under the name the
// app's code uses for it.
package unnamed;

public interface InitCallback {

    void onResult(int code, String result);
}
