/*
 * Holds one Content value as a footer, with the reference fixed at construction.
 */
package ui.sectioned;

public final class FooterBlock {
  public final Content content;

  public FooterBlock(Content content) {
    this.content = content;
  }
}
