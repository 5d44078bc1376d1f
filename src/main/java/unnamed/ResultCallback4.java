/*
 * Callback receiving a result as int k, string m and response.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(int k, String m, String response);


}//end interface
