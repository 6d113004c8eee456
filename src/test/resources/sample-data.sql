-- Jobs 11 and 12 of MOBO 1001, as the other parts of the client write them.
insert into induction_set (payment_method) values ('METER'), ('ACCOUNT'), ('METER');
insert into delivery_request (job_number, induction_set_id, reference, product_id) values
  (11, 1, 'REF-1', 'DOM.EP'), (11, 1, 'REF-2', 'DOM.XP'), (12, 2, 'REF-3', 'DOM.RP'), (12, 3, 'REF-4', 'DOM.EP');
insert into workgroup_preference (mobo_id, meter_number) values ('1001', '7654321');
