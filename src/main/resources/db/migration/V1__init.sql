-- Schema of every entity. Deleting a row deletes what references it, so that a table can be
-- emptied whatever refers to it; optional pointers (avatar, thumbnail, severity) are cleared instead.

CREATE TABLE country (
    identifier uuid PRIMARY KEY,
    code varchar(5) NOT NULL,
    name varchar(80) NOT NULL
);

CREATE TABLE operating_site (
    identifier uuid PRIMARY KEY,
    bsnr varchar(255),
    name varchar(255),
    street varchar(255),
    zip varchar(255),
    city varchar(255),
    fax_number varchar(255),
    phone_number varchar(255)
);

CREATE TABLE employee (
    identifier uuid PRIMARY KEY,
    operating_site_identifier uuid NOT NULL REFERENCES operating_site ON DELETE CASCADE,
    title varchar(255),
    givenname varchar(255),
    surname varchar(255),
    gender integer NOT NULL,
    phone_number varchar(255),
    email varchar(255),
    login varchar(255) CONSTRAINT login UNIQUE,
    password varchar(255),
    is_doctor boolean NOT NULL,
    is_admin boolean NOT NULL,
    deleted boolean NOT NULL DEFAULT false,
    updated_at timestamp,
    version integer NOT NULL DEFAULT 0
);

CREATE TABLE cube_file (
    identifier uuid PRIMARY KEY,
    content bytea,
    content_type varchar(255)
);

CREATE TABLE thumbnail (
    identifier uuid PRIMARY KEY,
    file_identifier uuid REFERENCES cube_file ON DELETE CASCADE
);

-- image and patient_image each hold all columns of their class (table per class)
CREATE TABLE image (
    identifier uuid PRIMARY KEY,
    height integer NOT NULL,
    width integer NOT NULL,
    image_type integer NOT NULL,
    thumbnail_identifier uuid REFERENCES thumbnail ON DELETE SET NULL,
    file_identifier uuid REFERENCES cube_file ON DELETE CASCADE
);

CREATE TABLE patient_image_severity (
    identifier uuid PRIMARY KEY,
    severity varchar(255) NOT NULL
);

CREATE TABLE patient_image (
    identifier uuid PRIMARY KEY,
    height integer NOT NULL,
    width integer NOT NULL,
    image_type integer NOT NULL,
    thumbnail_identifier uuid REFERENCES thumbnail ON DELETE SET NULL,
    file_identifier uuid REFERENCES cube_file ON DELETE CASCADE,
    created_at date NOT NULL,
    doctor_identifier uuid NOT NULL REFERENCES employee ON DELETE CASCADE,
    description varchar(255),
    severity_identifier uuid REFERENCES patient_image_severity ON DELETE SET NULL
);

CREATE TABLE patient_image_attribute (
    identifier uuid PRIMARY KEY,
    name varchar(255) NOT NULL,
    value varchar(255)
);

CREATE TABLE patient_image_attribute_to_patient_image (
    patient_image_identifier uuid NOT NULL REFERENCES patient_image ON DELETE CASCADE,
    patient_image_attribute_identifier uuid NOT NULL UNIQUE REFERENCES patient_image_attribute ON DELETE CASCADE,
    PRIMARY KEY (patient_image_identifier, patient_image_attribute_identifier)
);

-- the image may be an image or a patient image, so a trigger on both stands in for the foreign key
CREATE TABLE avatar (
    identifier uuid PRIMARY KEY,
    image_identifier uuid
);

CREATE FUNCTION delete_avatars_of_image() RETURNS trigger AS $$
BEGIN
    DELETE FROM avatar WHERE image_identifier = OLD.identifier;
    RETURN OLD;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER image_avatar AFTER DELETE ON image FOR EACH ROW EXECUTE PROCEDURE delete_avatars_of_image();
CREATE TRIGGER patient_image_avatar AFTER DELETE ON patient_image FOR EACH ROW EXECUTE PROCEDURE delete_avatars_of_image();

CREATE TABLE patient (
    identifier uuid PRIMARY KEY,
    external_patient_number varchar(255),
    givenname varchar(255) NOT NULL,
    surname varchar(255) NOT NULL,
    title varchar(255),
    gender integer NOT NULL,
    birthday date NOT NULL,
    street varchar(255),
    zip varchar(255),
    city varchar(255),
    country_identifier uuid REFERENCES country ON DELETE CASCADE,
    phone_number varchar(255),
    cell_phone_number varchar(255),
    email varchar(255),
    note varchar(255),
    avatar_identifier uuid REFERENCES avatar ON DELETE SET NULL,
    created_at timestamp NOT NULL DEFAULT now(),
    updated_at timestamp,
    last_viewed timestamp,
    version integer NOT NULL DEFAULT 0
);

CREATE TABLE image_group (
    identifier uuid PRIMARY KEY,
    x double precision,
    y double precision,
    description varchar(255),
    patient_identifier uuid NOT NULL REFERENCES patient ON DELETE CASCADE,
    last_image_modification timestamp,
    parent_group uuid REFERENCES image_group ON DELETE CASCADE
);

CREATE TABLE image_group_patient_image (
    image_group_identifier uuid NOT NULL REFERENCES image_group ON DELETE CASCADE,
    patient_image_identifier uuid NOT NULL UNIQUE REFERENCES patient_image ON DELETE CASCADE,
    PRIMARY KEY (image_group_identifier, patient_image_identifier)
);

CREATE TABLE worklist (
    identifier uuid PRIMARY KEY,
    day date NOT NULL,
    pos integer NOT NULL,
    employee_identifier uuid REFERENCES employee ON DELETE CASCADE,
    patient_identifier uuid NOT NULL REFERENCES patient ON DELETE CASCADE
);

CREATE TABLE settings (
    identifier uuid PRIMARY KEY,
    name varchar(255) NOT NULL UNIQUE,
    value varchar(255)
);
