/*
 * Builds endpoint URLs for a given host by joining the configured protocol, the host, the
 * configured port, the fixed /authen base path and a script name.
 */
package unnamed;

public class ApiUrlProvider {
	
	private static ApiUrlProvider instance = new ApiUrlProvider();
	private String basePath = "/authen";

	public static ApiUrlProvider getInstance() {
		if(instance == null){
			instance = new ApiUrlProvider();
		}
		return instance;
	}

	public String getIndexUrl(String ip) {
		return ConfigKeys.protocol + ip + ":" + ConfigKeys.PORT + basePath + "/index.php";
	}

	public String getAttestationUrl(String ip) {
		return ConfigKeys.protocol + ip + ":" + ConfigKeys.PORT + basePath + "/attestation.php";
	}
}
