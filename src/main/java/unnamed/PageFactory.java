package unnamed;

/**
 * Creates the data source for one page, given its page number.
 */
public interface PageFactory {
    MediaDataSource createPage(int pageNo);
}
