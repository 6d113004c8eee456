/*
 * Stores and reads induction_set rows with named parameters, keeping the payment method as its
 * enum name and the meter number as a nullable column. A header written by
 * createDistPreviewInductionSetHeader therefore reads back with the same payment method and meter.
 * The data source must be set before either call.
 */
package cpdt.client.recon.dao.impl;

import cpdt.client.recon.dao.PreviewInductionSetDao;
import cpdt.domain.common.MeterInfo;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Class implements methods required by PreviewInductionSetDao on Spring JDBC.
 *
 */
public class PreviewInductionSetDaoImpl extends NamedParameterJdbcDaoSupport implements PreviewInductionSetDao {

  @Override
  public InductionSetId createDistPreviewInductionSetHeader(InductionSetHeader header) {
    MeterInfo meterInfo = header.getBillingResult().getMeterInfo();
    // A header without meter info stores NULL, which getInductionSetHeader reads back as no
    // MeterInfo.
    MapSqlParameterSource params = new MapSqlParameterSource("paymentMethod", header.getPaymentMethodId().name())
        .addValue("meterNumber", meterInfo == null ? null : meterInfo.getMeterNumber());
    KeyHolder keyHolder = new GeneratedKeyHolder();
    getNamedParameterJdbcTemplate().update("insert into induction_set (payment_method, meter_number) values (:paymentMethod, :meterNumber)",
        params, keyHolder, new String[] {"id"});
    return new InductionSetId(keyHolder.getKey().longValue());
  }

  @Override
  public InductionSetHeader getInductionSetHeader(InductionSetId indSetId) {
    // queryForObject throws EmptyResultDataAccessException when no row has the id, so a missing
    // set fails instead of returning null.
    return getNamedParameterJdbcTemplate().queryForObject("select payment_method, meter_number from induction_set where id = :id",
        new MapSqlParameterSource("id", indSetId.getValue()), (rs, row) -> {
          // valueOf needs the stored name to match a constant exactly, such as METER.
          InductionSetHeader header = new InductionSetHeader(indSetId, PaymentMethodId.valueOf(rs.getString(1)));
          if (rs.getString(2) != null) {
            MeterInfo meterInfo = new MeterInfo();
            meterInfo.setMeterNumber(rs.getString(2));
            header.getBillingResult().setMeterInfo(meterInfo);
          }
          return header;
        });
  }

}
