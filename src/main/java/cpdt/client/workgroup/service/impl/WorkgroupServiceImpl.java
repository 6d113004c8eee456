/*
 * Reads a MOBO's meter number from workgroup_preference and wraps it in the WorkgroupPreference
 * chain. queryForObject throws EmptyResultDataAccessException when the MOBO has no row, and a NULL
 * column yields a null meter number.
 */
package cpdt.client.workgroup.service.impl;

import cpdt.client.workgroup.service.WorkgroupService;
import cpdt.domain.common.CustomerId;
import cpdt.domain.preference.GeneralPreference;
import cpdt.domain.preference.MeterInformationPreference;
import cpdt.domain.preference.WorkgroupPreference;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Class implements methods required by WorkgroupService on Spring JDBC.
 *
 */
public class WorkgroupServiceImpl extends JdbcDaoSupport implements WorkgroupService {

  @Override
  public WorkgroupPreference getPreference(CustomerId moboId) {
    String meterNumber = getJdbcTemplate().queryForObject("select meter_number from workgroup_preference where mobo_id = ?",
        String.class, moboId.getValue());
    return new WorkgroupPreference(new GeneralPreference(new MeterInformationPreference(meterNumber)));
  }

}
