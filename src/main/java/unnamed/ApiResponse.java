/*
 * Holds one JSON reply mapped by Gson, with errno as the result code, content as the message text
 * and data as the raw payload. isSuccess compares errno with SUCCESS, and getErrorMessage gives
 * fixed text for the two local error codes.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 接口响应数据包装类
 */
public class ApiResponse
{
    /**
     * 成功
     **/
    public final static int SUCCESS = 0;
    /**
     * 错误 请求失败
     */
    public final static int ERROR_REQUEST_FAILED = -100;
    /**
     * 错误 数据
     */
    public final static int ERROR_DATA = -101;

    @SerializedName("data")
    private JsonElement data;

    /**
     * 处理后的数据对象
     */
    private JsonObject dataObject;

    /**
     * 错误码
     */
    @SerializedName("errno")
    private int errno = ERROR_REQUEST_FAILED;

    @SerializedName("content")
    private String content = "";

    public String getMessage()
    {
        // content can become null through setContent or a JSON null, so null is turned into "" for
        // callers.
        if (content == null) {
            return "";
        }
        return content;
    }

    /**
     * errno starts at ERROR_REQUEST_FAILED (-100), so an object whose errno was never set reports
     * failure and isSuccess returns false.
     */
    public int getCode()
    {
        return errno;
    }

    public JsonElement getData()
    {
        return data;
    }

    public JsonObject getDataObject()
    {
        return dataObject;
    }

    public boolean isSuccess()
    {
        return errno == SUCCESS;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setErrno(int errno)
    {
        this.errno = errno;
    }

    public void setData(JsonElement data)
    {
        this.data = data;
    }

    public void setDataObject(JsonObject dataObject)
    {
        this.dataObject = dataObject;
    }

    public static String getErrorMessage(int errorCode)
    {
        // -100 yields "请求失败" (request failed) and -101 yields "数据错误" (data error); SUCCESS and
        // every other code give "".
        if (ERROR_REQUEST_FAILED == errorCode) {
            return "请求失败";
        } else if (ERROR_DATA == errorCode) {
            return "数据错误";
        }
        return "";
    }


}
