package cpdt.client.recon.service.impl;

import cpdt.client.recon.service.ArtifactClientService;
import cpdt.domain.recon.InductionSetId;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the label printer that reprints are sent to, a device these machines lack: it logs
 * each reprint and keeps it, as the printer's output tray would.
 */
public class ArtifactClientServiceImpl implements ArtifactClientService {

  private final List<String> tray = new ArrayList<>();

  private final Logger logger = LoggerFactory.getLogger(this.getClass());

  @Override
  public void reprintArtifact(InductionSetId indSetId) {
    print("artifact " + indSetId);
  }

  @Override
  public void reprintPDFBoxArtifact(InductionSetId indSetId) {
    print("PDFBox artifact " + indSetId);
  }

  public List<String> getTray() {
    return tray;
  }

  private void print(String artifact) {
    logger.info("reprint {}", artifact);
    tray.add(artifact);
  }

}
