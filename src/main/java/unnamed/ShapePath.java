/*
 * Immutable model of one named vector path, holding its edge data, an index and a closed flag.
 * toContent wraps this model in a new ShapePathContent for the given host and layer, which can
 * read it through the getters.
 */
package unnamed;

/**
 * 矢量路径数据模型类
 */
public class ShapePath implements RenderableModel {

    private final String name;
    private final int index;
    private final ShapeValue edge;
    private final boolean closed;

    public ShapePath(String name, int index, ShapeValue edge, boolean closed) {
        this.name = name;
        this.index = index;
        this.edge = edge;
        this.closed = closed;
    }

    /**
     * 创建此路径对应的绘制内容
     *
     * @param drawable 绘制宿主
     * @param parent   所属图层
     */
    @Override
    public RenderContent toContent(AnimationHost drawable, LayerBase parent) {
        // A new content object is created on each call; nothing is cached on the model.
        return new ShapePathContent(drawable, parent, this);
    }

    public String getName() {
        return name;
    }

    public ShapeValue getEdge() {
        return edge;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public String toString() {
        return "ShapePath{name=" + name + ", index=" + index + "}";
    }
}
