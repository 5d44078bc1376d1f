package unnamed;

/** Asks the open screens that show server data (a user's profile, a settings list) to load it again. */
public class ReloadEvent {
}
