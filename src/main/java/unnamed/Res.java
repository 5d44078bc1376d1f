/*
 * Plain holder for a response's code, message, info and AppData payload; toString leaves out info.
 */
package unnamed;

import cn.net.shoot.sharetracesdk.AppData;

public class Res {
    public int code;
    public AppData data;
    public String msg;
    public String info;

    @Override
    public String toString() {
        return "Res{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
