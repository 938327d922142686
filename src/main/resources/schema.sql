CREATE TABLE IF NOT EXISTS mes_history_record (
    id BIGINT PRIMARY KEY,
    request_type VARCHAR(64),
    request_content TEXT,
    response_content TEXT,
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS key_map_value (
    id BIGINT PRIMARY KEY,
    key_name VARCHAR(255),
    key_value VARCHAR(255)
);
