/*
 * Entity that stores a file's raw bytes and its content type in the table cube_file, with its id
 * coming from BaseEntity. Jackson reads and writes its fields directly and ignores the getters,
 * while the two constants give its REST relation name and path.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Raw bytes of an uploaded file together with its content type.
 */
@Entity
@Table(name = "cube_file")
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class CubeFile extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "cubefile";
	public static final String REST_PATH = "cubefiles";

	/**
	 * Neither column is marked non-null, so a row may exist with no content or no content type.
	 */
	@Column(name = "content")
	private byte[] content;

	@Column(name = "content_type")
	private String contentType;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
