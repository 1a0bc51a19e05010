ALTER TABLE code_recommendation_cls_method_info
ADD COLUMN deprecated TEXT;
