package ui.sectioned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Header, ordered sections, footer and title of one content payload. */
public final class SectionedContent {
  /**
   * Always 0; it is assigned in the static block.
   */
  public static final int DEFAULT_VALUE;
  public final Header header;
  public final List<Section> sections;
  public final FooterBlock footer;
  public final String title;

  static {
    DEFAULT_VALUE = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }

  public SectionedContent(Header header, List<Section> sections, FooterBlock footer, String title) {
    this.header = header;
    // The list is kept by reference, so changes made through the caller's list still show here.
    // Null is not rejected.
    this.sections = sections;
    this.footer = footer;
    this.title = title;
  }

  /**
   * Public mutable fields only. sectionList is a raw ArrayList with no element type.
   */
  public static final class Builder {
    public Header header;
    public ArrayList sectionList = new ArrayList();
    public FooterBlock footer;
    public String title;
  }
}
