CREATE INDEX IF NOT EXISTS idx_langchain_uid
ON langchain_ast_tbl (uid);
