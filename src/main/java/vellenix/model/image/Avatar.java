/*
 * JPA entity for an avatar, which only points at an Image. Loading an avatar loads its image in
 * the same fetch.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.validation.Valid;

@Entity()
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class Avatar extends BaseEntity {
    public static final String REST_COLLECTION_RESOURCE_REL = "avatars";
    public static final String REST_PATH = "avatars";

    /**
     * Many-to-one, so several avatars may reference one image. EAGER fetching means getImage never
     * triggers a lazy load.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @Valid
    Image image;

    public Image getImage() { return image; }

    public void setImage(final Image image) { this.image = image; }
}
