/*
 * Wraps detector setup and bitmap scoring behind a state flag. init sets state to 1 while building
 * NsfwDetector and to 2 only if the build returns without throwing. scanBitmap scores only in
 * state 2. A scan failure releases the detector and resets state to 0, so init must run again
 * before scanning.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

object NsfwHelper {

  //0 NULL
  //1 START INIT
  //2 INIT_FIN
  private var state: Int = 0

  fun getState(): Int {
    return state
  }

  fun init(contect: Context, path: String, flag: Boolean, count: Int) {
    try {
      FileLogger.writeLogToFile("NSFWHelper", "nfsw start init ")
      // If build throws, state stays at 1, so scanBitmap keeps returning -1 until init succeeds.
      state = 1
      NsfwDetector.Builder().context(contect).flag(flag).count(count).modelPath(path).build()
      state = 2
      FileLogger.writeLogToFile("NSFWHelper", "nfsw  init  end")
    } catch (e: Exception) {
      FileLogger.writeLogToFile("NSFWHelper", "nfsw init error = " + e)
    }
  }

  fun scanBitmap(bitmap: Bitmap): Float {
    if (state != 2) {
      // -1 means the detector is not ready; -2, returned below, means the scan itself threw.
      return (-1).toFloat()
    }
    try {
      val nsfwResult = ImageScanner.scan(bitmap).nsfwScore()
      return nsfwResult
    } catch (e: Exception) {
      // A scan failure releases the detector and resets state to 0.
      NsfwDetector.Releaser.release()
      state = 0
      FileLogger.writeLogToFile("NSFWHelper", "scanBitmap  error = " + e)
      EventReporter.getInstance().reportNsfwException(e.toString())
    }
    return (-2).toFloat()
  }
}
