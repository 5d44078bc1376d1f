/*
 * Keeps one file-level integer that Java code reaches through static getState and setState methods
 * on SharedState.
 */
@file:JvmName("SharedState")

package unnamed

private var state: Int = 0

fun getState(): Int {
  return state
}

fun setState(value: Int) {
  state = value
}
