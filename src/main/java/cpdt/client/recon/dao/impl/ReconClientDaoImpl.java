/*
 * Keeps recon sets in recon_set rows and their membership in recon_set_request rows, which link a
 * set to delivery requests. Loading by jobs fills the membership, the two filters delete
 * membership rows, and getInductionSetHeaders joins the remaining rows back to their induction
 * sets. Delivery_request and induction_set rows are only read here, except that
 * createReconciliationJob stamps the headers' induction sets with a new job id. Callers create a
 * set first and pass its id to every other call.
 */
package cpdt.client.recon.dao.impl;

import cpdt.client.recon.dao.ReconClientDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Class implements methods required by ReconClientDao on Spring JDBC.
 *
 */
public class ReconClientDaoImpl extends NamedParameterJdbcDaoSupport implements ReconClientDao {

  /**
   * Used alone, it clears a set's membership; the filters append "and ..." so that they delete
   * only the matching rows of that set.
   */
  private static final String DELETE_SET_REQUESTS = "delete from recon_set_request where recon_set_id = :recSetId";

  @Override
  public ReconciliationSetId createReconSet(CustomerId moboId) {
    return new ReconciliationSetId(insert("insert into recon_set (mobo_id) values (:moboId)",
        new MapSqlParameterSource("moboId", moboId.getValue())));
  }

  @Override
  public void deleteReconSet(ReconciliationSetId recSetId) {
    getNamedParameterJdbcTemplate().update("delete from recon_set where id = :recSetId", params(recSetId));
  }

  @Override
  public void loadReconSetByJobId(ReconciliationSetId recSetId, Collection<JobId> jobIds) {
    // One parameter source feeds both statements; the delete ignores the extra jobIds value.
    MapSqlParameterSource params = params(recSetId).addValue("jobIds", jobIds.stream().map(JobId::getValue).toList());
    // Clearing first makes a load replace the set: loading jobs 11 and 12 and then only job 12
    // leaves no request of job 11.
    getNamedParameterJdbcTemplate().update(DELETE_SET_REQUESTS, params);
    getNamedParameterJdbcTemplate().update("insert into recon_set_request (recon_set_id, delivery_request_id)"
        + " select :recSetId, id from delivery_request where job_number in (:jobIds)", params);
  }

  @Override
  public DeliveryRequestId findDeliveryRequest(ReconciliationSetId recSetId, String refId) {
    List<Long> ids = getNamedParameterJdbcTemplate().queryForList("select d.id from delivery_request d"
        + " join recon_set_request r on r.delivery_request_id = d.id where r.recon_set_id = :recSetId and d.reference = :refId",
        params(recSetId).addValue("refId", refId), Long.class);
    // Returns the first id when several requests share the reference, and null when none is in the
    // set.
    return ids.isEmpty() ? null : new DeliveryRequestId(ids.get(0));
  }

  @Override
  public void filterReconSetRemove(ReconciliationSetId recSetId, Collection<String> references) {
    getNamedParameterJdbcTemplate().update(DELETE_SET_REQUESTS + " and delivery_request_id in"
        + " (select id from delivery_request where reference in (:references))", params(recSetId).addValue("references", references));
  }

  @Override
  public void filterReconSetIncludeOnly(ReconciliationSetId recSetId, Collection<ProductId> productIds) {
    getNamedParameterJdbcTemplate().update(DELETE_SET_REQUESTS + " and delivery_request_id in"
        + " (select id from delivery_request where product_id not in (:productIds))",
        params(recSetId).addValue("productIds", productIds.stream().map(ProductId::getValue).toList()));
  }

  @Override
  public Collection<InductionSetHeader> getInductionSetHeaders(ReconciliationSetId recSetId) {
    // distinct yields one header per induction set, even when several of its requests are in the
    // set, in ascending id order; the headers carry no meter info or messages.
    return getNamedParameterJdbcTemplate().query("select distinct i.id, i.payment_method from induction_set i"
        + " join delivery_request d on d.induction_set_id = i.id join recon_set_request r on r.delivery_request_id = d.id"
        + " where r.recon_set_id = :recSetId order by i.id", params(recSetId),
        (rs, row) -> new InductionSetHeader(new InductionSetId(rs.getLong(1)), PaymentMethodId.valueOf(rs.getString(2))));
  }

  @Override
  public int createReconciliationJob(CustomerId moboId, Collection<InductionSetHeader> headers) {
    MapSqlParameterSource params = new MapSqlParameterSource("moboId", moboId.getValue());
    // The job row is inserted first so its generated id can be written onto the induction sets.
    long jobId = insert("insert into reconciliation_job (mobo_id) values (:moboId)", params);
    params.addValue("jobId", jobId).addValue("ids", headers.stream().map(h -> h.getInductionSetId().getValue()).toList());
    getNamedParameterJdbcTemplate().update("update induction_set set reconciliation_job_id = :jobId where id in (:ids)", params);
    return (int) jobId;
  }

  /**
   * Runs an insert and returns the value of the generated id column.
   */
  private long insert(String sql, MapSqlParameterSource params) {
    KeyHolder keyHolder = new GeneratedKeyHolder();
    getNamedParameterJdbcTemplate().update(sql, params, keyHolder, new String[] {"id"});
    return keyHolder.getKey().longValue();
  }

  /**
   * Starts a parameter source holding only recSetId; callers add their own values.
   */
  private MapSqlParameterSource params(ReconciliationSetId recSetId) {
    return new MapSqlParameterSource("recSetId", recSetId.getValue());
  }

}
