/*
 * Groups an EmitterTrack and an EffectNode as children and forwards the setters to them. Only the
 * track is added to the update list.
 */
package unnamed;

public class TrailEffectGroup extends Group2 {
    private EmitterTrack track;

    private EffectNode effectNode;

    public TrailEffectGroup() {
        track=new EmitterTrack();
        this.addChild(track);

        effectNode=new EffectNode();
        this.addChild(effectNode);

        this.getUpdateList().add(track);
    }

    public void setTrackSpeed(float v){
        track.setSpeed(v);
    }

    public void setEffectSize(float v){
        effectNode.setSize(v);
    }

    public void setEffectAlpha(float a){
        effectNode.setAlpha(a);
    }

    public void setEffectSpeed(float v){
        effectNode.setSpeed(v);
    }

    public void setEffectRotation(float r){
        effectNode.setRotation(r);
    }

    @Override
    public void onInit() {
        super.onInit();
        // These run after super.onInit(), so they overwrite any values set earlier through these
        // setters.
        setTrackSpeed(0.5f);
        setEffectRotation(0.2f);
        setEffectSize(10f);
    }

}
