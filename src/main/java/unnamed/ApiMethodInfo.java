package unnamed;

/**
 * Metadata about one API method, exposed through MethodInvocation.getInfo.
 */
public interface ApiMethodInfo {

    /**
     * Get the index
     *
     * @return the index
     */
    public int getIndex();

    /**
     * Return the API name
     *
     * @return the API name
     */
    public String getName();

    /**
     * Return the return type of this API
     *
     * @return the return type of this API
     */
    public Class getReturnType();

    /**
     * Return path mode
     *
     * @return the path mode
     */
    public int getPathMode();


}
