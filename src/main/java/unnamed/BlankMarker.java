package unnamed;

/**
 * 空标记接口
 */
@Experimental
public interface BlankMarker {
}
