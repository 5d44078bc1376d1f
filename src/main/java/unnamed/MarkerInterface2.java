package unnamed;

@Marker2
public interface MarkerInterface2 {
}
