/*
 * Wraps one PDFBox document so a laid-out preview can be handed to the step that saves and closes
 * it.
 */
package cpdt.artifact.model;

import org.apache.pdfbox.pdmodel.PDDocument;

/** PDFBox document of one induction set. */
public class PDFBoxArtifact {

  private final PDDocument document;

  public PDFBoxArtifact(PDDocument document) {
    this.document = document;
  }

  public PDDocument getDocument() {
    return document;
  }

}
