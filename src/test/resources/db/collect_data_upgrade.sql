CREATE INDEX IF NOT EXISTS idx_collect_time
ON t_collect_data (collectTime);
