/*
 * Holds either a text or a ChatRecord; each constructor sets only one field.
 */
package unnamed;

public class Endpoint{
		public String text;
		public ChatRecord holder;
		
		public Endpoint(String text){
			this.text = text;
		}
		
		public Endpoint(ChatRecord holder){
			this.holder = holder;
		}
		
	}
