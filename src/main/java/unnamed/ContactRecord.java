package unnamed;

/**
 * One stored contact matched against profiles.
 */
public class ContactRecord {}
