create table reconciliation_job (
  id bigint auto_increment primary key,
  mobo_id varchar(20) not null
);

create table induction_set (
  id bigint auto_increment primary key,
  payment_method varchar(20) not null,
  meter_number varchar(20),
  reconciliation_job_id bigint references reconciliation_job (id)
);

create table delivery_request (
  id bigint auto_increment primary key,
  job_number bigint not null,
  induction_set_id bigint not null references induction_set (id),
  reference varchar(40) not null,
  product_id varchar(20) not null
);

create table recon_set (
  id bigint auto_increment primary key,
  mobo_id varchar(20) not null
);

create table recon_set_request (
  recon_set_id bigint not null references recon_set (id) on delete cascade,
  delivery_request_id bigint not null references delivery_request (id),
  primary key (recon_set_id, delivery_request_id)
);

create table workgroup_preference (
  mobo_id varchar(20) primary key,
  meter_number varchar(20)
);
