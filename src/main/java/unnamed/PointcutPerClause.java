/*
 * Pairs a per-clause kind with a pointcut and prints it as kind(text), where text is what the
 * wrapping TextProvider returns; PERTHIS with text t prints perthis(t).
 */
package unnamed;

import org.aspectj.lang.reflect.PerClauseKind;

public class PointcutPerClause extends SingletonPerClause implements PointcutProvider{
	
	private final TextProvider pointcut;
	
	public PointcutPerClause(PerClauseKind kind, String pointcut){
		super(kind);
		this.pointcut = new PathSourceLocation(pointcut);
	}

	@Override
	public TextProvider getPointcut() {
		return pointcut;
	}
	
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		// A kind outside these four adds no prefix, leaving only the text and a closing
		// parenthesis.
		switch(getPerClauseKind()){
			case PERCFLOWBELOW:
				buf.append("percflowbelow(");
				break;
			case PERCFLOW:
				buf.append("percflow(");
				break;
			case PERTARGET:
				buf.append("pertarget(");
				break;
			case PERTHIS:
				buf.append("perthis(");
				break;
		}
		buf.append(pointcut.getText()).append(")");
		return buf.toString();
	}

}
