package unnamed;

/**
 * Each constructor sets only one field. The other stays null.
 */
public class Endpoint{
		public String text;
		public ChatMessage2 holder;
		
		public Endpoint(String text){
			this.text = text;
		}
		
		public Endpoint(ChatMessage2 holder){
			this.holder = holder;
		}
		
	}
