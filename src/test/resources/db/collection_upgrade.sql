INSERT INTO t_collection (id, session_id) VALUES (hex(randomblob(8)), 'script');
ALTER TABLE t_collection ADD COLUMN upgraded TEXT;
