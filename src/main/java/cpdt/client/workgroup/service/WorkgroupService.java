package cpdt.client.workgroup.service;

import cpdt.domain.common.CustomerId;
import cpdt.domain.preference.WorkgroupPreference;

/**
 * Service methods for workgroup settings
 *
 */
public interface WorkgroupService {

  /** Returns the MOBO's workgroup preference; fails when it has none. */
  WorkgroupPreference getPreference(CustomerId moboId);

}
