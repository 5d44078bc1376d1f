/*
 * Task that only passes the name "soal" to BaseTask.
 */
package unnamed;

public class SoalTask extends BaseTask {
    public SoalTask() {
        super("soal");
    }
}
